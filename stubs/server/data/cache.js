document.addEventListener('DOMContentLoaded', function () {
  document.body.className += ' ready';
  var links = document.querySelectorAll('a');
  for (var i = 0; i < links.length; i++) { links[i].setAttribute('rel', 'noopener'); }
});
