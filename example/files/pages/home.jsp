<html><body>home</body></html>
