<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>流程图</title>
<script>
// each change goes to the chart in the session; the page then shows the session chart again
function send(url, body) {
  return fetch(url, {method: 'POST', credentials: 'same-origin', headers: {'Content-Type': 'application/x-www-form-urlencoded'}, body: body});
}
function back() { location = 'ProcessDefineCharEdit.do?operate=show'; }
function addNode(f) {
  var id = 'N' + f.nodeType.value + Date.now();
  send('ProcessDefineNode.do', 'operate=add&nodeID=' + id)
    .then(function () { return send('ProcessDefineNode.do', 'operate=save&nodeID=' + id + '&nodeName=' + encodeURIComponent(encodeURIComponent(f.nodeName.value))); })
    .then(back);
  return false;
}
function addTransition(f) {
  var id = 'L' + Date.now();
  send('ProcessDefineTransition.do', 'operate=add&transitionID=' + id + '&fromNodeID=' + f.fromNodeID.value + '&toNodeID=' + f.toNodeID.value)
    .then(function () { return send('ProcessDefineTransition.do', 'operate=save&transitionID=' + id + '&transitionName=' + encodeURIComponent(encodeURIComponent(f.transitionName.value))); })
    .then(back);
  return false;
}
function del(id) { send('ProcessDefineCharEdit.do', 'operate=delete&objID=' + id).then(back); return false; }
</script></head>
<body>
<h1>流程图: <c:out value="${pd.pdName}"/></h1>
<c:forEach items="${messages}" var="m"><p><c:out value="${m}"/></p></c:forEach>
<p>流程编号 ${pd.pdID}, 类型 ${pd.pdType}, 已部署 <span id="deployed">${pd.isDeployFinished}</span>, jBPM编号 <span id="jbpmPdID">${pd.JBPM_PDID}</span>
  <a href="ProcessDefineDeploy.do?pdID=${pd.pdID}">部署</a></p>

<h2>节点</h2>
<table border="1">
<tr><th>编号</th><th>类型</th><th>名称</th><th>业务状态</th><th>进入代理</th><th>离开代理</th><th>泳道</th><th>重新分配</th><th>上级</th><th>业务动作</th><th>任务分配</th><th>jBPM编号</th><th></th></tr>
<c:forEach items="${pd.nodes}" var="e"><c:set var="n" value="${e.value}"/><c:if test="${n.isDeleted != 'Y'}">
<tr><td>${n.nodeID}</td><td>${n.nodeType}</td><td><c:out value="${n.nodeName}"/></td><td>${n.businessState}</td><td>${n.enterDelegation}</td>
  <td>${n.leaveDelegation}</td><td>${n.swimLaneID}</td><td>${n.isAssignAgain}</td><td>${n.isSuperior}</td><td>${n.nodeActions}</td>
  <td><c:forEach items="${n.taskAssignList}" var="a">${a.operatorType}$$${a.operator} </c:forEach></td><td>${n.JBPM_nodeID}</td>
  <td><a href="ProcessDefineNode.do?operate=get&amp;nodeID=${n.nodeID}">属性</a>
    <c:if test="${n.nodeType == 'D'}"><a href="ProcessDefineCondition.do?nodeID=${n.nodeID}">条件</a></c:if>
    <c:if test="${n.nodeType == 'T' || n.nodeType == 'S' || n.nodeType == 'E'}">
      <a href="ProcessDefineNodeAction.do?nodeID=${n.nodeID}&amp;businessTypeID=${pd.applyClass}">业务动作</a>
      <a href="ProcessDefineNodeTaskAssign.do?operate=wrap&amp;nodeID=${n.nodeID}">任务分配</a></c:if>
    <a href="#" onclick="return del('${n.nodeID}')">删除</a></td></tr>
</c:if></c:forEach>
</table>
<form onsubmit="return addNode(this)">
  <select name="nodeType"><option value="S">开始节点</option><option value="T">任务节点</option><option value="D">路由节点</option>
    <option value="F">分支节点</option><option value="J">合并节点</option><option value="P">子流程节点</option><option value="E">结束节点</option></select>
  名称 <input name="nodeName"> <input type="submit" value="添加节点">
</form>

<h2>迁移线</h2>
<table border="1">
<tr><th>编号</th><th>从</th><th>到</th><th>名称</th><th>迁移代理</th><th>条件</th><th>默认</th><th>顺序</th><th>需要意见</th><th>任务分配</th><th></th></tr>
<c:forEach items="${pd.transitions}" var="e"><c:set var="t" value="${e.value}"/><c:if test="${t.isDeleted != 'Y'}">
<tr><td>${t.transitionID}</td><td>${t.fromNode}</td><td>${t.toNode}</td><td><c:out value="${t.transitionName}"/></td><td>${t.moveDelegation}</td>
  <td><c:out value="${t.variableID} ${t.compareSymbol} ${t.variableValue}"/></td><td>${t.isDefault}</td><td>${t.compareOrder}</td><td>${t.isNeedDesc}</td>
  <td><c:forEach items="${t.taskAssignList}" var="a">${a.operatorType}$$${a.operator} </c:forEach></td>
  <td><a href="ProcessDefineTransition.do?operate=get&amp;transitionID=${t.transitionID}">属性</a>
    <a href="ProcessDefineNodeTaskAssign.do?operate=wrap&amp;nodeID=${t.transitionID}">任务分配</a>
    <a href="#" onclick="return del('${t.transitionID}')">删除</a></td></tr>
</c:if></c:forEach>
</table>
<form onsubmit="return addTransition(this)">
  从 <select name="fromNodeID"><c:forEach items="${pd.nodes}" var="e"><option value="${e.key}"><c:out value="${e.value.nodeName}"/> ${e.key}</option></c:forEach></select>
  到 <select name="toNodeID"><c:forEach items="${pd.nodes}" var="e"><option value="${e.key}"><c:out value="${e.value.nodeName}"/> ${e.key}</option></c:forEach></select>
  名称 <input name="transitionName"> <input type="submit" value="添加迁移线">
</form>

<form method="post" action="ProcessDefineCharEdit.do">
  <input type="hidden" name="operate" value="save"><input type="hidden" name="pdID" value="${pd.pdID}">
  <input type="hidden" name="pdHTML" value="<c:out value='${pd.pdHTML}'/>">
  <input type="hidden" name="canvasWidth" value="${pd.canvasWidth}"><input type="hidden" name="canvasHeight" value="${pd.canvasHeight}">
  <input type="hidden" name="netLineIsDisplay" value="${pd.netLineIsDisplay}"><input type="hidden" name="netLineWidth" value="${pd.netLineWidth}">
  <input type="hidden" name="netLineColor" value="${pd.netLineColor}">
  <input type="submit" value="保存">
</form>
<c:if test="${not empty pd.pdXML}"><h2>部署的jPDL</h2><pre><c:out value="${pd.pdXML}"/></pre></c:if>
</body></html>
