<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>任务分配</title>
<script>
// the assignment tree (divisions, roles, users) comes from ProcessDefineNodeTaskAssign.do; the checked items are sent back as taskAssigns
var url = 'ProcessDefineNodeTaskAssign.do';
function show(text) {
  var doc = new DOMParser().parseFromString(text, 'text/xml'), html = '';
  var groups = doc.documentElement.firstElementChild.children;
  for (var i = 0; i < groups.length; i++) {
    html += '<h3>' + groups[i].getAttribute('text') + '</h3>';
    var items = groups[i].getElementsByTagName('item');
    for (var j = 0; j < items.length; j++) {
      var info = items[j].querySelector('userdata[name=info]').textContent;
      var checked = items[j].querySelector('userdata[name=checked]') ? ' checked' : '';
      html += '<label><input type="checkbox" value="' + info + '"' + checked + '>' + items[j].getAttribute('text') + '</label><br>';
    }
  }
  document.getElementById('tree').innerHTML = html;
}
function load(body) {
  fetch(url, {method: 'POST', credentials: 'same-origin', headers: {'Content-Type': 'application/x-www-form-urlencoded'}, body: body})
    .then(function (r) { return r.arrayBuffer(); })
    .then(function (b) { show(new TextDecoder('gbk').decode(b)); }); // the tree comes as GBK
}
function save() {
  var boxes = document.querySelectorAll('#tree input:checked'), list = [];
  for (var i = 0; i < boxes.length; i++) list.push(boxes[i].value);
  load('operate=save&nodeID=' + encodeURIComponent(nodeID) + '&taskAssigns=' + encodeURIComponent(list.join(',')));
  document.getElementById('saved').textContent = '任务分配已设置';
}
var nodeID = '<c:out value="${param.nodeID}"/>';
window.onload = function () { load('nodeID=' + encodeURIComponent(nodeID)); };
</script></head>
<body>
<h1>任务分配 <c:out value="${param.nodeID}"/></h1>
<p id="saved"></p>
<div id="tree"></div>
<button onclick="save()">确定</button>
<p><a href="ProcessDefineCharEdit.do?operate=show">返回流程图</a></p>
</body></html>
