<%@ include file="/WEB-INF/jsp/head.jspf" %>
<h1>新建流程</h1>
<c:if test="${isSaved == 'Y'}"><p class="message">流程已创建</p></c:if>
<%-- shared with the assignment module (ProcessAssignDetail.do): then its own save and division tree, the divisions chosen kept checked --%>
<c:set var="assign" value="${requestScope['javax.servlet.forward.servlet_path'] == '/ProcessAssignDetail.do'}"/>
<form method="post" action="${assign ? 'ProcessAssignDetail.do' : 'ProcessExecuteDetail.do'}" onsubmit="return chosen(this)">
<input type="hidden" name="operate" value="addSave">
<input type="hidden" name="piID" value="${newPi.piPID}">
<input type="hidden" name="nodeID" value="${newPi.piPNode}">
<input type="hidden" name="businessTypeID" value="<c:out value="${empty newPi.businessTypeID ? param.businessTypeID : newPi.businessTypeID}"/>">
<input type="hidden" name="divID"><input type="hidden" name="divName">
<table>
<tr><td>上级流程</td><td>${newPi.piPID}</td></tr>
<tr><td>名称</td><td><input name="piName" value="<c:out value="${newPi.piName}"/>"></td></tr>
<tr><td>说明</td><td><input name="piDesc" value="<c:out value="${newPi.piDesc}"/>"></td></tr>
<tr><td>计划完成日期</td><td><input name="planEndDate" value="${newPi.planEndDate}"></td></tr>
<tr><td>限时完成日期</td><td><input name="planEndLimitDate" value="${newPi.planEndLimitDate}"></td></tr>
<tr><td>单位</td><td><div id="tree"></div></td></tr>
</table>
<input type="submit" value="保存">
</form>
<script>
// the division tree comes from ProcessExecuteOrgTreeCode.do as GBK; an item's "src" loads its children, "value" makes it choosable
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
  li.innerHTML = value ? '<label><input type="checkbox" value="' + value + '"' + (data(node, 'checked') ? ' checked' : '') + '>' + label + '</label>' : label;
  li.querySelector('input') && (li.querySelector('input').dataset.name = label);
  if (src && assign) src = src.replace('ProcessExecuteOrgTreeCode', 'ProcessAssignOrgTreeCode');
  if (src) {
    var ul = document.createElement('ul'), open = document.createElement('a');
    open.href = '#'; open.textContent = ' +';
    open.onclick = function () { if (!ul.hasChildNodes()) load(src, ul); return false; };
    li.appendChild(open); li.appendChild(ul);
    if (!value) load(src, ul);
  }
  return li;
}
function chosen(f) {
  var boxes = document.querySelectorAll('#tree input:checked'), ids = [], names = [];
  for (var i = 0; i < boxes.length; i++) { ids.push(boxes[i].value); names.push(boxes[i].dataset.name); }
  f.divID.value = ids.join(','); f.divName.value = names.join(',');
  return true;
}
var root = document.createElement('ul');
document.getElementById('tree').appendChild(root);
var assign = ${assign};
load(assign ? 'ProcessAssignOrgTreeCode.do?operate=init&orgID=<c:out value="${newPi.divID}"/>' : 'ProcessExecuteOrgTreeCode.do?operate=init', root);
</script>
</body></html>
