<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>迁移线属性</title></head><body>
<h1>迁移线属性 ${transition.transitionID} (${transition.fromNode} → ${transition.toNode})</h1>
<c:forEach items="${messages}" var="m"><p><c:out value="${m}"/></p></c:forEach>
<!-- the action URL-decodes transitionName, so the typed name goes in it encoded -->
<form method="post" action="ProcessDefineTransition.do" onsubmit="this.transitionName.value = encodeURIComponent(document.getElementById('typedName').value)">
<input type="hidden" name="operate" value="save"><input type="hidden" name="transitionID" value="${transition.transitionID}">
<table>
<tr><td>名称</td><td><input id="typedName" value="<c:out value='${transition.transitionName}'/>"><input type="hidden" name="transitionName"></td></tr>
<tr><td>迁移代理</td><td><select name="moveDelegation"><option value=""></option><c:forEach items="${delegationList}" var="d">
  <option value="${d.delegationID}" ${d.delegationID == transition.moveDelegation ? 'selected' : ''}><c:out value="${d.delegationDesc}"/></option></c:forEach></select></td></tr>
<tr><td>泳道</td><td><select name="swimLaneID"><option value=""></option><c:forEach items="${swimLaneList}" var="l">
  <option value="${l.swimLaneID}" ${l.swimLaneID == transition.swimLaneID ? 'selected' : ''}><c:out value="${l.name}"/></option></c:forEach></select></td></tr>
<tr><td>转移方向</td><td><select name="isSuperior"><option value=""></option><option value="1" ${transition.isSuperior == '1' ? 'selected' : ''}>上级转移</option>
  <option value="2" ${transition.isSuperior == '2' ? 'selected' : ''}>下级转移</option><option value="3" ${transition.isSuperior == '3' ? 'selected' : ''}>平级转移</option></select></td></tr>
<tr><td>需要意见</td><td><select name="isNeedDesc"><option value="0">否</option><option value="1" ${transition.isNeedDesc == '1' ? 'selected' : ''}>是</option></select></td></tr>
</table>
<input type="submit" value="确定">
</form>
<p><a href="ProcessDefineCharEdit.do?operate=show">返回流程图</a></p>
</body></html>
