<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>业务状态</h1>
<p><a href="ProcessDefineBusinessState.do?applyClass=${param.applyClass}">业务状态列表</a></p>
</body></html>
