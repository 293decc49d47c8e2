<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>业务动作</title></head><body>
<h1>业务动作 <c:out value="${param.nodeID}"/></h1>
<c:forEach items="${messages}" var="m"><p><c:out value="${m}"/></p></c:forEach>
<c:if test="${isSave == 'Y'}"><p>业务动作已设置</p></c:if>
<form method="post" action="ProcessDefineNodeAction.do">
<input type="hidden" name="operate" value="save"><input type="hidden" name="nodeID" value="<c:out value='${param.nodeID}'/>">
<input type="hidden" name="businessTypeID" value="<c:out value='${param.businessTypeID}'/>">
<table border="1">
<tr><th>动作</th><th>后续迁移线</th></tr>
<c:forEach items="${list}" var="a">
<tr><td><label><input type="checkbox" name="isSelected" value="${a.actionID}" ${a.isSelected == 'Y' && empty a.transitionID ? 'checked' : ''}>
  ${a.actionID} <c:out value="${a.actionName}"/></label></td>
  <td><c:forEach items="${transitionList}" var="t"><label><input type="checkbox" name="isSelected" value="${a.actionID}!${t.transitionID}"
    ${a.isSelected == 'Y' && a.transitionID == t.transitionID ? 'checked' : ''}>${t.transitionID} <c:out value="${t.transitionName}"/></label> </c:forEach></td></tr>
</c:forEach>
</table>
<input type="submit" value="确定">
</form>
<p><a href="ProcessDefineCharEdit.do?operate=show">返回流程图</a></p>
</body></html>
