<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>流程模式</h1>
<form method="post" action="ProcessDefineMain.do">
<c:choose><c:when test="${isAdd == 'Y'}">
<input type="hidden" name="operate" value="saveAdd">
<input type="hidden" name="applyClass" value="${param.applyClass}">
<input type="hidden" name="mainpdID" value="${param.mainpdID}">
<p>类型 <select name="pdType">
<option value="M" ${param.pdType == 'M' ? 'selected' : ''}>主流程</option><option value="B" ${param.pdType == 'B' ? 'selected' : ''}>业务流程</option>
<option value="S" ${param.pdType == 'S' ? 'selected' : ''}>单位自定义流程</option><option value="D" ${param.pdType == 'D' ? 'selected' : ''}>单位默认流程</option>
</select> 业务包编号(业务流程) <input name="packageID"></p>
</c:when><c:otherwise>
<input type="hidden" name="operate" value="saveEdit">
<input type="hidden" name="pdID" value="${pd.pdID}">
<p>编号 ${pd.pdID} 类型 ${pd.pdTypeName} 业务类型 ${pd.applyClassName}</p>
</c:otherwise></c:choose>
<p>名称 <input name="pdName" value="${pd.pdName}"></p>
<p>描述 <textarea name="pdDesc">${pd.pdDesc}</textarea></p>
<p>创建单位 ${pd.creatDivName} 创建日期 ${pd.createDate}</p>
<input type="submit" value="保存">
</form>
<c:if test="${not empty pd.pdID}"><p><a href="ProcessDefineMain.do?operate=wrap&amp;pdID=${pd.pdID}&amp;applyClass=${pd.applyClass}">详细</a>
<c:if test="${pd.pdType == 'M'}"><a href="ProcessDefineMainList.do?applyClass=${pd.applyClass}&amp;pdType=B&amp;mainpdID=${pd.pdID}">业务流程</a></c:if></p></c:if>
</body></html>
