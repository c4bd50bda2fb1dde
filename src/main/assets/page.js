function put(id, v) { var e = document.getElementById(id); if (e) e.textContent = v; }
function setOSVersion(v) { put('os', v); }
function setAppVersion(v) { put('appVersion', v); }
function setPhoneModel(v) { put('model', v); }
function setPhoneBrand(v) { put('brand', v); }
function setSDKVersion(v) { put('sdk', v); }
function setCompany(v) { var l = document.getElementsByClassName('company'); for (var i = 0; i < l.length; i++) l[i].textContent = v; }
function textModify(v) { var l = document.getElementsByClassName('app'); for (var i = 0; i < l.length; i++) l[i].textContent = v; }
function setVipContent(v) { put('vip', v); }
function setNotice(v) { put('notice', v); }
function setQQ(v) { put('qq', v); }
