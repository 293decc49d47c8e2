<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>泳道</h1>
<table border="1"><tr><th>编号</th><th>名称</th><th></th></tr>
<c:forEach var="s" items="${list}">
<tr><td>${s.swimLaneID}</td><td>${s.name}</td>
<td><a href="ProcessDefineSwimLane.do?operate=edit&amp;pdID=${param.pdID}&amp;swimLaneID=${s.swimLaneID}">编辑</a>
<a href="ProcessDefineSwimLane.do?operate=delete&amp;pdID=${param.pdID}&amp;swimLaneID=${s.swimLaneID}">删除</a></td></tr>
</c:forEach></table>
<p><a href="ProcessDefineSwimLane.do?operate=add&amp;pdID=${param.pdID}">新增泳道</a></p>
</body></html>
