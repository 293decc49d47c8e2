<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>节点属性</title></head><body>
<h1>节点属性 ${nodeObj.nodeID}</h1>
<c:forEach items="${messages}" var="m"><p><c:out value="${m}"/></p></c:forEach>
<!-- the action URL-decodes nodeName, so the typed name goes in it encoded -->
<form method="post" action="ProcessDefineNode.do" onsubmit="this.nodeName.value = encodeURIComponent(document.getElementById('typedName').value)">
<input type="hidden" name="operate" value="save"><input type="hidden" name="nodeID" value="${nodeObj.nodeID}">
<table>
<tr><td>名称</td><td><input id="typedName" value="<c:out value='${nodeObj.nodeName}'/>"><input type="hidden" name="nodeName"></td></tr>
</table>
<input type="submit" value="确定">
</form>
<p><a href="ProcessDefineCharEdit.do?operate=show">返回流程图</a></p>
</body></html>
