<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>操作出错</h1>
</body></html>
