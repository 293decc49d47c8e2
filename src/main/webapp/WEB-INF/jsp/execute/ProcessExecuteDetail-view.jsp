<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>流程实例 ${pi.piID}</h1>
<table border="1">
<tr><td>名称</td><td><c:out value="${pi.piName}"/></td></tr>
<tr><td>说明</td><td><c:out value="${pi.piDesc}"/></td></tr>
<tr><td>流程</td><td><c:out value="${pi.pdName}"/> (${pi.pdType})</td></tr>
<tr><td>业务类型</td><td>${pi.businessTypeID}</td></tr>
<tr><td>业务编号</td><td>${pi.serID}</td></tr>
<tr><td>单位</td><td>${pi.divName}</td></tr>
<tr><td>创建单位</td><td>${pi.createDivName}</td></tr>
<tr><td>创建人</td><td>${pi.creator}</td></tr>
<tr><td>创建日期</td><td>${pi.createDate}</td></tr>
<tr><td>计划完成日期</td><td>${pi.planEndDate}</td></tr>
<tr><td>当前节点</td><td><c:out value="${pi.currentNodeName}"/></td></tr>
<tr><td>已结束</td><td>${pi.isEnded}</td></tr>
<tr><td>上级流程</td><td>${pi.piPID}</td></tr>
</table>
<p><a href="ProcessExecuteDetail.do?operate=log&amp;piID=${pi.piID}">日志</a>
  <a href="ProcessExecuteDetail.do?operate=chart&amp;piID=${pi.piID}">流程图</a></p>
</body></html>
