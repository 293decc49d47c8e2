<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>任务上报</h1>
<p>流程实例 <c:out value="${param.piID}"/>：选择上报到的上级单位。</p>
<ul id="tree"></ul>
<button onclick="save()">上报</button> <span id="answer" class="message"></span>
<%@ include file="pickTree.jspf" %>
<script>
var piID = '<c:out value="${param.piID}"/>';
pickTree('ProcessExecuteTaskUpper.do?operate=tree', document.getElementById('tree'), 'radio');
function save() {
  var div = picked();
  if (!div) document.getElementById('answer').textContent = '请选择单位';
  else send('ProcessExecuteTaskUpper.do', 'operate=save&piID=' + encodeURIComponent(piID) + '&selectDiv=' + encodeURIComponent(div));
}
</script>
</body></html>
