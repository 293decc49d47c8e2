<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>流程模式列表</h1>
<table border="1">
<tr><th>编号</th><th>名称</th><th>类型</th><th>业务类型</th><th>创建单位</th><th>创建日期</th><th>部署</th><th></th></tr>
<c:forEach var="pd" items="${pdlist}">
<tr><td>${pd.pdID}</td><td><a href="ProcessDefineMain.do?operate=edit&amp;pdID=${pd.pdID}">${pd.pdName}</a></td><td>${pd.pdTypeName}</td>
<td>${pd.applyClassName}</td><td>${pd.creatDivName}</td><td>${pd.createDate}</td><td>${pd.isDeployFinished}</td>
<td><a href="ProcessDefineMain.do?operate=wrap&amp;pdID=${pd.pdID}&amp;applyClass=${pd.applyClass}">详细</a>
<a href="ProcessDefineMainList.do?operate=del&amp;pdID=${pd.pdID}&amp;applyClass=${param.applyClass}&amp;pdType=${param.pdType}&amp;mainpdID=${param.mainpdID}">删除</a></td></tr>
</c:forEach>
</table>
<p><a href="ProcessDefineMain.do?operate=add&amp;applyClass=${param.applyClass}&amp;pdType=${param.pdType}&amp;mainpdID=${param.mainpdID}">新增流程</a></p>
</body></html>
