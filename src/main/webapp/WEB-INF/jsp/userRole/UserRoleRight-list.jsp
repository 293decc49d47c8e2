<%@ include file="/WEB-INF/jsp/head.jspf" %>
<c:set var="isRole" value="${param.flag == 'role'}"/>
<h1><c:out value="${isRole ? '角色的用户' : '用户的角色'}：${param.pId}"/></h1>
<form method="post" action="UserRoleRight.do">
<input type="hidden" name="init" value="save">
<input type="hidden" name="flag" value="<c:out value="${param.flag}"/>">
<input type="hidden" name="pId" value="<c:out value="${param.pId}"/>">
<c:forEach var="r" items="${list}">
<label><input type="checkbox" name="selectedID" value="${r.id}"${r.isSelected == 'Y' ? ' checked' : ''}><c:out value="${r.name}"/></label><br>
</c:forEach>
<input type="submit" value="保存">
</form>
<p><a href="tree.html?UserRoleLeft.do${isRole ? '?flag=role' : ''}">返回${isRole ? '角色树' : '用户树'}</a></p>
</body></html>
