<%@ include file="ProcessExecuteAssignAgainTreeCode-tree.jsp" %>
