<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>业务包</title></head><body>
<h1>业务包</h1>
<form method="post" action="ProcessDefinePackage.do">
<input type="hidden" name="operate" value="${empty param.packageID ? 'addSave' : 'editSave'}">
<input type="hidden" name="pdID" value="<c:out value='${param.pdID}'/>"><input type="hidden" name="packageID" value="<c:out value='${param.packageID}'/>">
名称 <input name="packageName" value="<c:out value='${packageName}'/>"> <input type="submit" value="确定">
</form>
</body></html>
