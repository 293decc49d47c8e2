<%@ include file="/WEB-INF/jsp/head.jspf" %>
<c:set var="bt" value="${empty newPi.businessTypeID ? param.businessTypeID : newPi.businessTypeID}"/>
<h1>新建主流程</h1>
<c:if test="${isSaved == 'Y'}"><p class="message">主流程已创建：<a href="ProcessAssignList.do?taskFuncCode=R&amp;businessTypeID=${bt}">待办</a></p></c:if>
<form method="post" action="ProcessAssignDetail.do">
<input type="hidden" name="operate" value="addSelfSave">
<table>
<tr><td>业务类型</td><td><select name="businessTypeID"><c:forEach var="t" items="${typeList}">
  <option value="${t.typeID}"${t.typeID == bt ? ' selected' : ''}><c:out value="${t.typeName}"/></option></c:forEach></select></td></tr>
<tr><td>名称</td><td><input name="piName" value="<c:out value="${newPi.piName}"/>"></td></tr>
<tr><td>说明</td><td><input name="piDesc" value="<c:out value="${newPi.piDesc}"/>"></td></tr>
<tr><td>计划完成日期</td><td><input name="planEndDate" value="${newPi.planEndDate}"></td></tr>
</table>
<input type="submit" value="保存">
</form>
<p><a href="ProcessAssignList.do?taskFuncCode=R&amp;businessTypeID=${bt}">待办</a></p>
</body></html>
