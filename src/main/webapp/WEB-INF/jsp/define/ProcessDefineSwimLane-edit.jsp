<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>泳道</h1>
<form method="post" action="ProcessDefineSwimLane.do">
<input type="hidden" name="operate" value="${empty param.swimLaneID ? 'addSave' : 'editSave'}">
<input type="hidden" name="pdID" value="${param.pdID}">
<input type="hidden" name="swimLaneID" value="${param.swimLaneID}">
<p>名称 <input name="swimLaneName" value="${swimLaneName}"></p>
<input type="submit" value="保存">
</form>
</body></html>
