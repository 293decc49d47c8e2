<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>节点属性</title></head><body>
<h1>节点属性 ${nodeObj.nodeID}</h1>
<c:forEach items="${messages}" var="m"><p><c:out value="${m}"/></p></c:forEach>
<!-- the action URL-decodes nodeName, so the typed name goes in it encoded -->
<form method="post" action="ProcessDefineNode.do" onsubmit="this.nodeName.value = encodeURIComponent(document.getElementById('typedName').value)">
<input type="hidden" name="operate" value="save"><input type="hidden" name="nodeID" value="${nodeObj.nodeID}">
<table>
<tr><td>名称</td><td><input id="typedName" value="<c:out value='${nodeObj.nodeName}'/>"><input type="hidden" name="nodeName"></td></tr>
<tr><td>业务状态</td><td><select name="businessState"><option value=""></option><c:forEach items="${businessStateList}" var="s">
  <option value="${s.stateID}" ${s.stateID == nodeObj.businessState ? 'selected' : ''}><c:out value="${s.stateName}"/></option></c:forEach></select></td></tr>
<tr><td>进入代理</td><td><select name="enterDelegation"><option value=""></option><c:forEach items="${delegationList}" var="d">
  <option value="${d.delegationID}" ${d.delegationID == nodeObj.enterDelegation ? 'selected' : ''}><c:out value="${d.delegationDesc}"/></option></c:forEach></select></td></tr>
<tr><td>离开代理</td><td><select name="leaveDelegation"><option value=""></option><c:forEach items="${delegationList}" var="d">
  <option value="${d.delegationID}" ${d.delegationID == nodeObj.leaveDelegation ? 'selected' : ''}><c:out value="${d.delegationDesc}"/></option></c:forEach></select></td></tr>
<c:if test="${nodeObj.nodeType == 'T' || nodeObj.nodeType == 'S' || nodeObj.nodeType == 'E'}">
<tr><td>泳道</td><td><select name="swimLaneID"><option value=""></option><c:forEach items="${swimLaneList}" var="l">
  <option value="${l.swimLaneID}" ${l.swimLaneID == nodeObj.swimLaneID ? 'selected' : ''}><c:out value="${l.name}"/></option></c:forEach></select></td></tr>
<tr><td>可重新分配</td><td><select name="isAssignAgain"><option value="N">否</option><option value="Y" ${nodeObj.isAssignAgain == 'Y' ? 'selected' : ''}>是</option></select></td></tr>
<tr><td>上级办理</td><td><select name="isSuperior"><option value="N">否</option><option value="Y" ${nodeObj.isSuperior == 'Y' ? 'selected' : ''}>是</option></select></td></tr>
</c:if>
</table>
<input type="submit" value="确定">
</form>
<p><a href="ProcessDefineCharEdit.do?operate=show">返回流程图</a></p>
</body></html>
