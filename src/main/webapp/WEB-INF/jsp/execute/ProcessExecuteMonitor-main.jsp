<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>流程监控</h1>
<c:choose>
<c:when test="${empty piID}"><p class="message">没有找到流程实例</p></c:when>
<c:otherwise>
<p>流程实例 ${piID}：<a href="ProcessExecuteDetail.do?operate=view&amp;piID=${piID}">查看</a>
  <a href="ProcessExecuteDetail.do?operate=log&amp;piID=${piID}">日志</a></p>
<iframe id="chart" src="ProcessExecuteDetail.do?operate=chart&amp;piID=${piID}" width="100%" height="500" frameborder="0"></iframe>
</c:otherwise>
</c:choose>
</body></html>
