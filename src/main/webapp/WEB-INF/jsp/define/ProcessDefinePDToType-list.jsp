<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>流程适用类型</h1>
<form method="post" action="ProcessDefinePDToType.do">
<input type="hidden" name="operate" value="save"><input type="hidden" name="pdID" value="${param.pdID}">
<input type="hidden" name="businessTypeID" value="${param.businessTypeID}">
<table border="1"><tr><th></th><th>类型</th></tr>
<c:forEach var="t" items="${list}">
<tr><td><input type="checkbox" name="isSelected" value="${t.typeID}" ${t.isSelected == 'Y' ? 'checked' : ''}></td><td>${t.typeName}</td></tr>
</c:forEach></table>
<input type="submit" value="保存">
</form>
</body></html>
