<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>业务状态</h1>
<form method="post" action="ProcessDefineBusinessState.do">
<input type="hidden" name="operate" value="editSave"><input type="hidden" name="applyClass" value="${param.applyClass}">
<input type="hidden" name="stateID" value="${param.stateID}">
<p>名称 <input name="stateName" value="${stateName}"></p>
<input type="submit" value="保存">
</form>
</body></html>
