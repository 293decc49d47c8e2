<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>路由条件</title></head><body>
<h1>路由条件 <c:out value="${param.nodeID}"/></h1>
<c:forEach items="${messages}" var="m"><p><c:out value="${m}"/></p></c:forEach>
<c:if test="${isSave == 'Y'}"><p>条件已设置</p></c:if>
<form method="post" action="ProcessDefineCondition.do">
<input type="hidden" name="operate" value="save"><input type="hidden" name="nodeID" value="<c:out value='${param.nodeID}'/>">
<table border="1">
<tr><th>迁移线</th><th>变量</th><th>比较</th><th>值</th><th>数据类型</th><th>顺序</th><th>默认</th></tr>
<c:forEach items="${transitionList}" var="t" varStatus="i">
<tr><td><input type="hidden" name="transitionID" value="${t.transitionID}">${t.transitionID} <c:out value="${t.transitionName}"/> → ${t.toNode}</td>
  <td><select name="variableID"><option value=""></option><c:forEach items="${variableList}" var="v">
    <option value="${v.variableID}" ${v.variableID == t.variableID ? 'selected' : ''}><c:out value="${v.variableName}"/></option></c:forEach></select></td>
  <td><select name="compareSymbol"><c:forEach items="==,!=,>,>=,<,<=" var="s"><option ${s == t.compareSymbol ? 'selected' : ''}><c:out value="${s}"/></option></c:forEach></select></td>
  <td><input name="variableValue" value="<c:out value='${t.variableValue}'/>"></td>
  <td><select name="variableDataType"><option value="S">字符</option><option value="D" ${t.variableDataType == 'D' ? 'selected' : ''}>小数</option>
    <option value="I" ${t.variableDataType == 'I' ? 'selected' : ''}>整数</option></select></td>
  <td><input name="compareOrder" value="${t.compareOrder}" size="3"></td>
  <td><input type="radio" name="isDefault" value="${i.index}" ${t.isDefault == 'Y' ? 'checked' : ''}></td></tr>
</c:forEach>
</table>
<input type="submit" value="确定">
</form>
<p><a href="ProcessDefineCharEdit.do?operate=show">返回流程图</a></p>
</body></html>
