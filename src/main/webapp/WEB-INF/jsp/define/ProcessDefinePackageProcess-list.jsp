<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>业务包流程</title></head><body>
<h1>业务包流程</h1>
<c:forEach items="${messages}" var="m"><p><c:out value="${m}"/></p></c:forEach>
<c:set var="packageID"><c:out value="${param.packageID}"/></c:set>
<form method="post" action="${lastURL}">
<input type="hidden" name="operate" value="save">
<input type="hidden" name="pdID" value="<c:out value='${param.pdID}'/>"><input type="hidden" name="packageID" value="${packageID}">
<table border="1">
<tr><th></th><th>流程</th><th>名称</th><th></th></tr>
<c:forEach items="${pdlist}" var="p">
<tr><td><input type="checkbox" name="isSelected" value="${p.pdID}" ${p.isSelected == 'Y' ? 'checked' : ''}></td><td>${p.pdID}</td><td><a href="ProcessDefineMain.do?operate=edit&amp;pdID=${p.pdID}" target="_top"><c:out value="${p.pdName}"/></a></td>
  <td><a href="${lastURL}?operate=del&amp;pdID=${p.pdID}&amp;packageID=${packageID}">删除流程</a></td></tr>
</c:forEach>
</table>
<input type="submit" value="保存">
</form>
</body></html>
