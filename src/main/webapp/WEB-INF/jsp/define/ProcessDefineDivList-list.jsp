<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>本单位可用流程定义</h1>
<table border="1">
<tr><th>编号</th><th>名称</th><th>类型</th><th>业务类型</th><th>创建单位</th><th>展开流程</th><th></th></tr>
<c:forEach var="pd" items="${pdlist}">
<tr><td>${pd.pdID}</td><td><a href="ProcessDefineMain.do?operate=edit&amp;pdID=${pd.pdID}">${pd.pdName}</a></td><td>${pd.pdTypeName}</td>
<td>${pd.applyClassName}</td><td>${pd.creatDivName}</td><td>${pd.hasExpandNode} ${pd.expandPdName}</td>
<td><c:if test="${pd.createDiv == sessionScope.APP_USERINFO_BEAN.orgid}"><a href="ProcessDefineDivList.do?operate=del&amp;pdID=${pd.pdID}&amp;applyClass=${param.applyClass}&amp;pdType=${param.pdType}&amp;mainpdID=${param.mainpdID}">删除</a></c:if></td></tr>
</c:forEach>
</table>
<c:if test="${not empty param.applyClass}">
<p><a href="ProcessDefineMain.do?operate=add&amp;applyClass=${param.applyClass}&amp;pdType=${param.pdType}&amp;mainpdID=${param.mainpdID}">新增单位流程</a></p></c:if>
</body></html>
