<html><body>about</body></html>
