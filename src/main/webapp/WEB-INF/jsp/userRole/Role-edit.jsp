<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>BPM角色</h1>
<form method="post" action="Role.do">
<input type="hidden" name="operate" value="${empty role ? 'addSave' : 'editSave'}">
<input type="hidden" name="roleID" value="${role.roleId}">
<p>名称 <input name="roleName" value="<c:out value="${role.roleDesc}"/>"></p>
<input type="submit" value="保存">
</form>
</body></html>
