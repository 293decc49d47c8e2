<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>流程适用类型</h1>
<p><a href="ProcessDefinePDToType.do?pdID=${param.pdID}&amp;businessTypeID=${param.businessTypeID}">适用类型</a></p>
</body></html>
