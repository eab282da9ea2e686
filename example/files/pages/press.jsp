<html><body>press</body></html>
