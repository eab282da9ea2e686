<html><body>careers</body></html>
