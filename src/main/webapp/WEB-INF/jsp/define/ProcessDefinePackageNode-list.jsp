<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>业务包节点</title></head><body>
<h1>业务包节点</h1>
<c:forEach items="${messages}" var="m"><p><c:out value="${m}"/></p></c:forEach>
<form method="post" action="ProcessDefinePackageNode.do">
<input type="hidden" name="operate" value="save">
<input type="hidden" name="pdID" value="<c:out value='${param.pdID}'/>"><input type="hidden" name="packageID" value="<c:out value='${param.packageID}'/>">
<table border="1">
<tr><th></th><th>节点</th><th>名称</th></tr>
<c:forEach items="${list}" var="n">
<tr><td><input type="checkbox" name="isSelected" value="${n.nodeID}" ${n.isSelected == 'Y' ? 'checked' : ''}></td><td>${n.nodeID}</td><td><c:out value="${n.nodeName}"/></td></tr>
</c:forEach>
</table>
<input type="submit" value="保存">
</form>
</body></html>
