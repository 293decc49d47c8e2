<jsp:include page="ProcessDefineNode-TaskNode.jsp"/>
