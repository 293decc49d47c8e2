<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>业务包</title></head><body>
<iframe src="ProcessDefinePackageNode.do?packageID=<c:out value='${param.packageID}'/>&amp;pdID=<c:out value='${param.pdID}'/>" width="100%" height="500"></iframe>
</body></html>
