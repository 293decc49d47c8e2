<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>流转意见 ${param.piID}</h1>
<table border="1">
<tr><th>节点</th><th>迁移线</th><th>执行人</th><th>时间</th><th>意见</th></tr>
<c:forEach var="l" items="${descList}">
<tr><td><c:out value="${l.preNodeName}"/></td><td><c:out value="${l.transitionName}"/></td><td>${l.userName}</td><td>${l.executeDate}</td>
<td><c:out value="${l.transitionDesc}"/></td></tr>
</c:forEach>
</table>
<p><a href="ProcessExecuteDetail.do?operate=log&amp;piID=${param.piID}">日志</a></p>
</body></html>
