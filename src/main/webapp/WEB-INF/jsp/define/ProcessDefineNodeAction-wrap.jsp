<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>业务动作</title></head><body>
<iframe src="ProcessDefineNodeAction.do?nodeID=<c:out value='${param.nodeID}'/>&amp;businessTypeID=<c:out value='${param.businessTypeID}'/>" width="100%" height="500"></iframe>
</body></html>
