// Scripts of the admin pages.

// Opens the message window on the text of a key of the bundle "message".
function MessageWindow(key)
{
  var win = window.open("/admin/Message?message=" + key, "message", "width=420,height=220,resizable=yes");
  if (win) win.focus();
}

// Joins the values of the checked boxes of the form into its hidden field
// (e.g. hiddenSubjects = "anna|bob") and sends the form.
function SendChosen(form, field)
{
  var chosen = "";
  for (var i = 0; i < form.elements.length; i++)
  {
    var e = form.elements[i];
    if (e.type == "checkbox" && e.checked)
      chosen = (chosen == "") ? e.value : chosen + "|" + e.value;
  }
  form.elements[field].value = chosen;
  form.submit();
}
