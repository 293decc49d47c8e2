<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>流程日志 ${param.piID}</h1>
<table border="1">
<tr><th>经过节点</th><th>来自节点</th><th>迁移线</th><th>执行人</th><th>时间</th><th>意见</th></tr>
<c:forEach var="l" items="${logList}">
<tr><td><c:out value="${l.nextNodeName}"/></td><td><c:out value="${l.preNodeName}"/></td><td><c:out value="${l.transitionName}"/></td>
<td>${l.userName}</td><td>${l.executeDate}</td>
<td><c:if test="${not empty l.transitionDesc}"><a href="ProcessExecuteDetail.do?operate=transitionDesc&amp;piID=${l.piID}&amp;preNode=${l.preNode}">意见</a></c:if></td></tr>
</c:forEach>
</table>
<p><a href="ProcessExecuteDetail.do?operate=view&amp;piID=${param.piID}">查看</a>
  <a href="ProcessExecuteDetail.do?operate=chart&amp;piID=${param.piID}">流程图</a></p>
</body></html>
