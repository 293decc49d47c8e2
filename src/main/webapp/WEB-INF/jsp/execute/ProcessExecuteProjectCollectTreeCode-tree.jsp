<%@ include file="/WEB-INF/jsp/head.jspf" %>
<c:set var="down" value="${param.type == 'SENDPROJECT'}"/>
<h1>${down ? '项目下达' : '项目上报'}</h1>
<p>项目 <c:out value="${param.projectID}"/>：选择${down ? '下达到的下级' : '上报到的上级'}单位。</p>
<ul id="tree"></ul>
<button onclick="save()">${down ? '下达' : '上报'}</button> <span id="answer" class="message"></span>
<%@ include file="pickTree.jspf" %>
<script>
var query = 'projectID=' + encodeURIComponent('<c:out value="${param.projectID}"/>') + '&type=<c:out value="${param.type}"/>';
pickTree('ProcessExecuteProjectCollectTreeCode.do?operate=tree&' + query + '&divID_D=<c:out value="${param.divID_D}"/>',
  document.getElementById('tree'), 'radio');
function save() {
  var div = picked();
  if (!div) document.getElementById('answer').textContent = '请选择单位';
  else send('ProcessExecuteProjectCollectTreeCode.do', 'operate=save&' + query + '&selectDiv=' + encodeURIComponent(div));
}
</script>
</body></html>
