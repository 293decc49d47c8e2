<%@ include file="/WEB-INF/jsp/head.jspf" %>
<c:set var="bt" value="${param.businessTypeID}"/>
<h1>流程任务 <c:out value="${bt}"/>：${param.taskFuncCode == 'M' ? '已办' : param.taskFuncCode == 'E' ? '已发' : '待办'}</h1>
<p><a href="ProcessExecuteList.do?taskFuncCode=R&amp;businessTypeID=${bt}">待办</a>
  <a href="ProcessExecuteList.do?taskFuncCode=M&amp;businessTypeID=${bt}">已办</a>
  <a href="ProcessExecuteList.do?taskFuncCode=E&amp;businessTypeID=${bt}">已发</a>
  <a href="ProcessExecuteDetail.do?operate=new&amp;businessTypeID=${bt}">新建流程</a></p>
<table border="1">
<tr><th>编号</th><th>名称</th><th>流程</th><th>单位</th><th>当前节点</th><th>分支</th><th>创建日期</th><th></th><th>操作</th></tr>
<c:forEach var="pi" items="${taskList}">
<tr><td>${pi.piID}</td><td><c:out value="${pi.piName}"/></td><td><c:out value="${pi.pdName}"/></td><td>${pi.divName}</td>
<td><c:out value="${pi.currentNodeName}"/></td><td>${pi.subtoken}</td><td>${pi.createDate}</td>
<td><a href="ProcessExecuteDetail.do?operate=view&amp;piID=${pi.piID}">查看</a>
  <a href="ProcessExecuteDetail.do?operate=log&amp;piID=${pi.piID}">日志</a>
  <a href="ProcessExecuteDetail.do?operate=chart&amp;piID=${pi.piID}">流程图</a>
  <a href="ProcessExecuteMonitor.do?piID=${pi.piID}">监控</a></td>
<td><c:if test="${param.taskFuncCode == 'R'}"><span class="buttons" data-pi="${pi.piID}" data-node="${pi.currentNodeID}"
  data-token="${pi.subtoken}" data-pdtype="${pi.pdType}" data-ser="${pi.serID}"></span></c:if></td></tr>
</c:forEach>
</table>
<script>
// the buttons of a row come from ProcessExecuteShowButton.do as "id$$label||...": a transition runs through
// ProcessExecuteDoCommand.do (through ProcessExecuteDoTransition.do with the branch's sub-token inside a fork)
var bt = '<c:out value="${bt}"/>';
function post(url, body) {
  return fetch(url, {method: 'POST', credentials: 'same-origin', headers: {'Content-Type': 'application/x-www-form-urlencoded'}, body: body})
    .then(function (r) { return r.arrayBuffer(); }).then(function (b) { return new TextDecoder('gbk').decode(b).trim(); });
}
function answer(text) {
  if (text == 'ok') location.reload();
  else if (text == 'isNeedDesc') {
    var desc = prompt('请填写意见');
    if (desc != null) post('ProcessExecuteDoCommand.do', 'isNeedDesc=Y&transitionDesc=' + encodeURIComponent(encodeURIComponent(desc))).then(answer);
  } else if (text == 'assignAgain') location = 'ProcessExecuteAssignAgainTreeCode.do?operate=main';
  else alert(text);
}
function run(d, id) {
  if (id == 'add') location = 'ProcessExecuteDetail.do?operate=add&piID=' + d.pi;
  else if (id == 'upperTask') location = 'ProcessExecuteTaskUpper.do?piID=' + d.pi;
  else if (id == 'addBusinessPI' && bt == 'PRO') post('ProcessAssignDetail.do', 'operate=addPROBusinessPI').then(function (t) { alert(t); });
  else if (id == 'addBusinessPI' || id == 'delBusinessPI')
    location = 'ProcessAssignDetail.do?operate=tree&businessTypeID=' + bt + '&opFlag=' + (id == 'addBusinessPI' ? 'Y' : 'N');
  else if (d.token) post('ProcessExecuteDoTransition.do', 'tokenID=' + d.token + '&businessType=' + bt + '&pdType=' + d.pdtype
    + '&serID=' + encodeURIComponent(d.ser) + '&transitionID=' + id).then(answer);
  else post('ProcessExecuteDoCommand.do', 'piID=' + d.pi + '&transitionID=' + id).then(answer);
}
document.querySelectorAll('.buttons').forEach(function (span) {
  var d = span.dataset;
  post('ProcessExecuteShowButton.do', 'piID=' + d.pi + '&nodeID=' + d.node + '&businessTypeID=' + bt + '&taskFuncCode=R').then(function (text) {
    if (text) text.split('||').forEach(function (item) {
      var b = document.createElement('button'), p = item.split('$$');
      b.textContent = p[1];
      b.onclick = function () { run(d, p[0]); };
      span.appendChild(b);
    });
  });
});
</script>
</body></html>
