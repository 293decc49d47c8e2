<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>业务包</title></head><body>
<h1>业务包</h1>
<c:forEach items="${messages}" var="m"><p><c:out value="${m}"/></p></c:forEach>
<c:set var="pdID"><c:out value="${param.pdID}"/></c:set>
<table border="1">
<tr><th>编号</th><th>名称</th><th></th></tr>
<c:forEach items="${list}" var="p">
<tr><td>${p.packageID}</td><td><c:out value="${p.packageName}"/></td>
  <td><a href="ProcessDefinePackage.do?operate=edit&amp;packageID=${p.packageID}&amp;pdID=${pdID}">改名</a>
    <a href="ProcessDefinePackage.do?operate=delete&amp;packageID=${p.packageID}&amp;pdID=${pdID}">删除</a>
    <a href="ProcessDefinePackageNode.do?packageID=${p.packageID}&amp;pdID=${pdID}">节点</a>
    <a href="ProcessDefinePackageProcess.do?packageID=${p.packageID}&amp;pdID=${pdID}">流程</a></td></tr>
</c:forEach>
</table>
<p><a href="ProcessDefinePackage.do?operate=add&amp;pdID=${pdID}">新建业务包</a></p>
</body></html>
