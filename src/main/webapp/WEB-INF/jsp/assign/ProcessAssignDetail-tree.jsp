<%@ include file="/WEB-INF/jsp/head.jspf" %>
<c:set var="bt" value="${param.businessTypeID}"/>
<c:set var="create" value="${param.opFlag != 'N'}"/>
<h1>${create ? '新建业务流程' : '删除业务流程'} <c:out value="${bt}"/></h1>
<p>${create ? '勾选要新建业务流程的单位（已有业务流程的单位已勾选）' : '勾选要删除业务流程的单位（没有业务流程的单位不能勾选）'}</p>
<div id="tree"></div>
<button id="go">${create ? '新建' : '删除'}</button>
<p id="answer" class="message"></p>
<p><a href="ProcessExecuteList.do?taskFuncCode=R&amp;businessTypeID=<c:out value="${bt}"/>">待办任务</a>
  <a href="ProcessAssignList.do?taskFuncCode=R&amp;businessTypeID=<c:out value="${bt}"/>">任务分配</a>
  <a href="ProcessAssignDetail.do?operate=tree&amp;businessTypeID=<c:out value="${bt}"/>&amp;opFlag=${create ? 'N' : 'Y'}">${create ? '删除业务流程' : '新建业务流程'}</a></p>
<script>
// the business division tree comes from ProcessExecuteOrgTreeCode.do (opFlag Y create, N delete) as GBK: "src" loads an item's children,
// "value" makes it choosable, "checked" marks a division that has a business process, "disabled" one that cannot be chosen, "open" loads at once
var bt = '<c:out value="${bt}"/>', flag = '${create ? 'Y' : 'N'}';
function load(url, ul) {
  fetch(url, {credentials: 'same-origin'}).then(function (r) { return r.arrayBuffer(); }).then(function (b) {
    var items = new DOMParser().parseFromString(new TextDecoder('gbk').decode(b), 'text/xml').documentElement.children;
    for (var i = 0; i < items.length; i++) ul.appendChild(item(items[i]));
  });
}
function data(item, name) {
  var d = item.querySelector(':scope > userdata[name=' + name + ']');
  return d ? d.textContent : null;
}
function item(node) {
  var li = document.createElement('li'), value = data(node, 'value'), src = data(node, 'src'), label = node.getAttribute('text');
  li.innerHTML = value ? '<label><input type="checkbox" value="' + value + '"' + (data(node, 'checked') ? ' checked' : '')
    + (data(node, 'disabled') ? ' disabled' : '') + '>' + label + '</label>' : label;
  if (src) {
    var ul = document.createElement('ul'), open = document.createElement('a');
    open.href = '#'; open.textContent = ' +';
    open.onclick = function () { if (!ul.hasChildNodes()) load(src, ul); return false; };
    li.appendChild(open); li.appendChild(ul);
    if (!value || data(node, 'open')) load(src, ul);
  }
  return li;
}
function show() {
  var root = document.createElement('ul'), tree = document.getElementById('tree');
  tree.innerHTML = ''; tree.appendChild(root);
  load('ProcessExecuteOrgTreeCode.do?operate=init&businessType=' + bt + '&opFlag=' + flag, root);
}
document.getElementById('go').onclick = function () {
  var boxes = document.querySelectorAll('#tree input:checked:not(:disabled)'), ids = [];
  for (var i = 0; i < boxes.length; i++) ids.push(boxes[i].value);
  if (!ids.length) { alert('请勾选单位'); return; }
  fetch('ProcessAssignDetail.do', {method: 'POST', credentials: 'same-origin', headers: {'Content-Type': 'application/x-www-form-urlencoded'},
    body: 'operate=' + (flag == 'Y' ? 'addBusinessPI' : 'delBusinessPI') + '&businessTypeID=' + bt + '&busInfo=' + ids.join(',')})
    .then(function (r) { return r.arrayBuffer(); }).then(function (b) {
      document.getElementById('answer').textContent = new TextDecoder('gbk').decode(b).trim();
      show();
    });
};
show();
</script>
</body></html>
