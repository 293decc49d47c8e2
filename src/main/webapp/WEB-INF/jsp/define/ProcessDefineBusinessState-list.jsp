<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>业务状态</h1>
<table border="1"><tr><th>编号</th><th>名称</th><th>单位</th><th></th></tr>
<c:forEach var="s" items="${list}">
<tr><td>${s.stateID}</td><td>${s.stateName}</td><td>${s.divID}</td>
<td><a href="ProcessDefineBusinessState.do?operate=edit&amp;applyClass=${param.applyClass}&amp;stateID=${s.stateID}">编辑</a>
<a href="ProcessDefineBusinessState.do?operate=del&amp;applyClass=${param.applyClass}&amp;stateID=${s.stateID}">删除</a></td></tr>
</c:forEach></table>
<form method="post" action="ProcessDefineBusinessState.do">
<input type="hidden" name="operate" value="add"><input type="hidden" name="applyClass" value="${param.applyClass}">
<p>新增状态 <input name="stateName"> <input type="submit" value="新增"></p>
</form>
</body></html>
