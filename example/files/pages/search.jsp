<html><body>search</body></html>
