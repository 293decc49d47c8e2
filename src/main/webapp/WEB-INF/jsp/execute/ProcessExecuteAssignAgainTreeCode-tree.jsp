<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>重新分配任务</h1>
<p>下一节点需要指定执行者：选择角色、部门或人员（角色、部门可展开，选择其中的人员）。</p>
<ul id="tree"></ul>
<button onclick="save()">保存</button> <span id="answer" class="message"></span>
<%@ include file="pickTree.jspf" %>
<script>
pickTree('ProcessExecuteAssignAgainTreeCode.do', document.getElementById('tree'), 'checkbox');
function save() {
  var values = picked();
  if (!values) document.getElementById('answer').textContent = '请选择执行者';
  else send('ProcessExecuteAssignAgainTreeCode.do', 'operate=save&assignObjList=' + encodeURIComponent(values));
}
</script>
</body></html>
