<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>流程图 <c:out value="${pd.pdName}"/></h1>
<p>流程实例 ${pi.piID}，当前节点 <span id="current"><c:out value="${pi.currentNodeName}"/></span></p>
<table border="1">
<tr><th>节点</th><th>名称</th><th>经过时间</th><th></th></tr>
<c:forEach var="n" items="${logList}">
<tr><td>${n.nextNode}</td><td><c:out value="${n.nextNodeName}"/></td><td>${n.executeDate}</td>
<td>${n.actionDesc == 'Y' ? '当前' : not empty n.executeDate ? '已经过' : ''}</td></tr>
</c:forEach>
</table>
<p><a href="ProcessExecuteDetail.do?operate=view&amp;piID=${pi.piID}">查看</a>
  <a href="ProcessExecuteDetail.do?operate=log&amp;piID=${pi.piID}">日志</a></p>
</body></html>
