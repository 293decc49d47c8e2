<jsp:include page="ProcessDefineNode-CommonNode.jsp"/>
