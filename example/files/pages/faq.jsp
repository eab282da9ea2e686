<html><body>faq</body></html>
