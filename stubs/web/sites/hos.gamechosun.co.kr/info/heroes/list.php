<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>히어로즈 정보</title></head>
<body>
<h1>이번 주 로테이션</h1>
<div class="rotation">
  <div class="heros_box"><a href="/info/heroes/view.php?hero=syla"><img id="syla" src="/images/syla.png" alt="syla"></a></div>
  <div class="heros_box"><a href="/info/heroes/view.php?hero=brakka"><img id="brakka" src="/images/brakka.png" alt="brakka"></a></div>
  <div class="heros_box"><a href="/info/heroes/view.php?hero=lumen"><img id="lumen" src="/images/lumen.png" alt="lumen"></a></div>
  <div class="heros_box"><a href="/info/heroes/view.php?hero=oxx"><img id="oxx" src="/images/oxx.png" alt="oxx"></a></div>
  <div class="heros_box"><a href="/info/heroes/view.php?hero=vesh"><img id="vesh" src="/images/vesh.png" alt="vesh"></a></div>
  <div class="heros_box"><a href="/info/heroes/view.php?hero=korga"><img id="korga" src="/images/korga.png" alt="korga"></a></div>
  <div class="heros_box"><a href="/info/heroes/view.php?hero=mirel"><img id="mirel" src="/images/mirel.png" alt="mirel"></a></div>
</div>
</body></html>
