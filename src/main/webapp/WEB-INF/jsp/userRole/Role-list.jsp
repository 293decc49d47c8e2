<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>BPM角色</h1>
<table border="1"><tr><th>编号</th><th>名称</th><th></th></tr>
<c:forEach var="r" items="${list}">
<tr><td>${r.roleId}</td><td><c:out value="${r.roleDesc}"/></td>
<td><a href="Role.do?operate=edit&amp;roleID=${r.roleId}">编辑</a>
<a href="Role.do?operate=delete&amp;roleID=${r.roleId}">删除</a></td></tr>
</c:forEach></table>
<p><a href="Role.do?operate=add">新增角色</a></p>
<p><a href="tree.html?UserRoleLeft.do?flag=role">角色树（设定角色的用户）</a>
<a href="tree.html?UserRoleLeft.do">本单位用户树（设定用户的角色）</a></p>
</body></html>
