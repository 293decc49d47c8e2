<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>路由条件</title></head><body>
<iframe src="ProcessDefineCondition.do?nodeID=<c:out value='${param.nodeID}'/>" width="100%" height="500"></iframe>
</body></html>
