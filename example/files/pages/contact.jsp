<html><body>contact</body></html>
