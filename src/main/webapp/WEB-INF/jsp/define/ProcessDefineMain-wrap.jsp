<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>流程定义 ${param.pdID}</h1>
<ul>
<li><a href="ProcessDefineMain.do?operate=edit&amp;pdID=${param.pdID}">基本信息</a></li>
<li><a href="ProcessDefineSwimLane.do?pdID=${param.pdID}">泳道</a></li>
<li><a href="ProcessDefineBusinessState.do?applyClass=${param.applyClass}">业务状态</a></li>
<li><a href="ProcessDefinePDToType.do?pdID=${param.pdID}&amp;businessTypeID=${param.applyClass}">适用类型</a></li>
<li><a href="ProcessDefineCharEdit.do?pdID=${param.pdID}&amp;applyClass=${param.applyClass}">流程图</a></li>
</ul>
</body></html>
